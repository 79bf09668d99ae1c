/*
 * Groups an outlet's id, name and image source with its contact person's name and mobile, all as
 * Strings. Instances implement Serializable, so they can be written and read with Java object
 * serialization.
 */
package com.meltelor.com.alcoblewapp.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or renaming a field changes that value and stops older serialized copies from being read back.
 */
public class CompletedKYCModel implements Serializable {
    /**
     * Each field is public as well as having a getter and setter. Code can write it directly, so
     * any check later added to a setter would not cover those writes.
     */
    public String id;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String outlet_name;
    public String getOutlet_name() {
        return outlet_name;
    }
    public void setOutlet_name(String outlet_name) {
        this.outlet_name = outlet_name;
    }
    public String contact_person_name;
    public String getContact_person_name() {
        return contact_person_name;
    }
    public void setContact_person_name(String contact_person_name) {
        this.contact_person_name = contact_person_name;
    }
    public String outlet_image_src;
    public String getOutlet_image_src() {
        return outlet_image_src;
    }
    public void setOutlet_image_src(String outlet_image_src) {
        this.outlet_image_src = outlet_image_src;
    }
    public String contact_person_mobile;
    public String getContact_person_mobile() {
        return contact_person_mobile;
    }
    public void setContact_person_mobile(String contact_person_mobile) {
        this.contact_person_mobile = contact_person_mobile;
    }

}
