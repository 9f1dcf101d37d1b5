/*
 * String constants naming two custom permissions, grouped under the nested class permission.
 */
package com.melvoria.agrojay;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.melvoria.agrojay.permission.C2D_MESSAGE";
    public static final String READ="com.melvoria.agrojay.provider.READ";
  }
}
