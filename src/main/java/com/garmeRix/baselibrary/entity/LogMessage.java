/*
 * Event carrying one login-status string in loginMes2; its constants name the success, error and
 * logout values.
 */
package com.garmeRix.baselibrary.entity;

public class LogMessage {
    public    static  final  String loginSuccess2 = "loginSuccess";
    public    static  final  String loginError2 = "loginError";
    public    static  final  String loginOut= "loginOut";
    public   String loginMes2;

    public  LogMessage(String mes){

        this.  loginMes2  = mes;

    }
}
