package com.melvoria.agrojay.bean;

/**
 * A consultant as the consultant lists hold them. The lists keep these only to clear them; the rows
 * they show are Lablist.DATA.
 */
public class ConsultantListNew {
}
