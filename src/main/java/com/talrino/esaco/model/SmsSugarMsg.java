/*
 * Sugar ORM entity for one received SMS: the inherited save() stores its text and time string as a
 * row, and the empty constructor lets Sugar build instances when loading.
 */
package com.talrino.esaco.model;

import com.orm.SugarRecord;

public class SmsSugarMsg extends SugarRecord {
    String msg;
    String time;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    public SmsSugarMsg(){
    }

    public SmsSugarMsg(String msg,String time)
    {
        this.msg=msg;
        this.time=time;

    }
}
