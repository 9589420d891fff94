/*
 * Sugar ORM entity holding a phone number as text and an integer flag; the one-argument
 * constructor leaves flag at 0, and Sugar uses the empty one when loading rows.
 */
package com.talrino.esaco.model;

import com.orm.SugarRecord;

public class userTel extends SugarRecord {

    String tel;
    int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public userTel(String tel, int flag) {
        this.tel = tel;
        this.flag = flag;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public userTel()
    {

    }
    public userTel(String tel){
        this.tel=tel;
    }

}
