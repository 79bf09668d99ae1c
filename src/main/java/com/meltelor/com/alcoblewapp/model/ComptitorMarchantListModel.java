package com.meltelor.com.alcoblewapp.model;

/**
 * One competitor answer row of StoreSelfComptitorMerchandisingListDatabaseHandler.
 * The row has OrderMarchantListModel's shape, whose fields and accessors it shares.
 */
public class ComptitorMarchantListModel extends OrderMarchantListModel {

    public ComptitorMarchantListModel() {
    }
}
