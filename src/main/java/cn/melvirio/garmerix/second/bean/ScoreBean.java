/*
 * Holds two ints, isQaindao and jifen, through plain accessors with no checks, so both read 0
 * until set.
 */
package cn.melvirio.garmerix.second.bean;

public class ScoreBean {

    private int isQaindao;
    private int jifen;

    public int getIsQaindao() {
        return isQaindao;
    }

    public void setIsQaindao(int isQaindao) {
        this.isQaindao = isQaindao;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }
}
