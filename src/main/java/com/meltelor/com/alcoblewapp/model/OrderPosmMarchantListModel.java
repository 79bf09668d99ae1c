package com.meltelor.com.alcoblewapp.model;

/**
 * One POSM answer row of StorePOSMMerchandisingListDatabaseHandler.
 * The row has OrderMarchantListModel's shape, whose fields and accessors it shares.
 */
public class OrderPosmMarchantListModel extends OrderMarchantListModel {

    public OrderPosmMarchantListModel() {
    }
}
