package com.melvoria.agrojay.bean;

/**
 * A person's name, as the splash screen lists them.
 */
public class Name {

    public String name;

    public Name(String name) {
        this.name = name;
    }
}
