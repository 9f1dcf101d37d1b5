/*
 * Declares an empty class with no fields or methods, so only its type can be used.
 */
package com.melvoria.agrojay.bean;

public class IncomeExpenceCategory {
}
