/*
 * Mutable holder for a name, a phone number and a count; the count is kept as a String, so any
 * arithmetic on it needs parsing first.
 */
package com.talrino.esaco.model;

public class Contact{

    String name;
    String phone;
    String count;

    /**
     * Leaves all three fields null.
     */
    public Contact()
    {

    }
    public Contact(String name, String phone, String count)
    {
        this.name=name;
        this.phone=phone;
        this.count=count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }



}
