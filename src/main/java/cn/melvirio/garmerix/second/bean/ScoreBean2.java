/*
 * Carries only ScoreBean's isQaindao int, without jifen; it reads 0 until set.
 */
package cn.melvirio.garmerix.second.bean;

public class ScoreBean2 {

    private int isQaindao;

    public int getIsQaindao() {
        return isQaindao;
    }

    public void setIsQaindao(int  isQaindao) {
        this.isQaindao = isQaindao;
    }


}
