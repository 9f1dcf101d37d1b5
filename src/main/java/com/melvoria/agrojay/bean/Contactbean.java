/*
 * Holds one contact entry as four public String fields with getters and setters that read and
 * write them directly, so any value, null or empty included, is stored and returned unchanged.
 */
package com.melvoria.agrojay.bean;

public class Contactbean {




    public String stringuser_Name;
    public String stringuser_Contact;
    /**
     * Id keeps its capital I, so setId assigns without a this qualifier, since the parameter id
     * differs from the field only by case.
     */
    public String Id;
    public String stringSetCheckStatus;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStringSetCheckStatus() {
        return stringSetCheckStatus;
    }

    public void setStringSetCheckStatus(String stringSetCheckStatus) {
        this.stringSetCheckStatus = stringSetCheckStatus;
    }

    public String getStringuser_Name() {
        return stringuser_Name;
    }

    public void setStringuser_Name(String stringuser_Name) {
        this.stringuser_Name = stringuser_Name;
    }

    public String getStringuser_Contact() {
        return stringuser_Contact;
    }

    public void setStringuser_Contact(String stringuser_Contact) {
        this.stringuser_Contact = stringuser_Contact;
    }
}
