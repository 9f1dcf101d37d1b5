/*
 * String keys, each equal to its own constant name, implicitly static final.
 */
package com.melvoria.agrojay.constant;

public interface ActivityConstants {
    String AdapterName = "AdapterName";
    String BlogAdapter = "BlogAdapter";
    String ConsultantBlogAdapter = "ConsultantBlogAdapter";
}
