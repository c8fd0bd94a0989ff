/*
 * Event carrying one login-status string in loginMes; its constants hold the same text as
 * LogMessage's.
 */
package com.garmeRix.baselibrary.entity;

public class LoginMessage {
    public    static  final  String loginSuccess = "loginSuccess";
    public    static  final  String loginError = "loginError";
    public    static  final  String loginOut= "loginOut";
    public   String loginMes;

    public  LoginMessage(String mes){

        this.  loginMes = mes;

    }
}
