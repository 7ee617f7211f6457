/*
 * Holds thirteen independent lists of NameValue options, each null until its setter runs, reached
 * through plain getters and setters named after the snake_case fields. The class is Serializable,
 * so writing it with Java serialization also writes every non-null list. That write fails unless
 * the lists and their NameValue elements are serializable at runtime.
 */
package com.galrevel.serviceclient.model;

import com.galrevel.serviceclient.entity.NameValue;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it, and copies stored earlier can no longer be read back.
 */
public class ListConfig implements Serializable {

    /**
     * Accessor names keep the field's snake_case, as in getCase_v2_close_reason, so renaming a
     * field means renaming both of its accessors to match.
     */
    private List<NameValue> case_v2_close_reason;
    private List<NameValue> case_v2_law_reason;
    private List<NameValue> case_v2_reason;
    private List<NameValue> case_v2_source;
    private List<NameValue> registered_capital;
    private List<NameValue> client_source;
    private List<NameValue> ownership;
    private List<NameValue> industry;
    private List<NameValue> client_type;
    private List<NameValue> identity;
    private List<NameValue> ordered;
    private List<NameValue> sale_type;
    private List<NameValue> is_visit;

    /**
     * Returns the stored list itself, so a caller's edits change this config.
     */
    public List<NameValue> getCase_v2_close_reason() {
        return case_v2_close_reason;
    }

    /**
     * Stores the caller's list without copying it; passing null leaves the option list null.
     */
    public void setCase_v2_close_reason(List<NameValue> case_v2_close_reason) {
        this.case_v2_close_reason = case_v2_close_reason;
    }

    public List<NameValue> getCase_v2_law_reason() {
        return case_v2_law_reason;
    }

    public void setCase_v2_law_reason(List<NameValue> case_v2_law_reason) {
        this.case_v2_law_reason = case_v2_law_reason;
    }

    public List<NameValue> getCase_v2_reason() {
        return case_v2_reason;
    }

    public void setCase_v2_reason(List<NameValue> case_v2_reason) {
        this.case_v2_reason = case_v2_reason;
    }

    public List<NameValue> getCase_v2_source() {
        return case_v2_source;
    }

    public void setCase_v2_source(List<NameValue> case_v2_source) {
        this.case_v2_source = case_v2_source;
    }

    public List<NameValue> getRegistered_capital() {
        return registered_capital;
    }

    public void setRegistered_capital(List<NameValue> registered_capital) {
        this.registered_capital = registered_capital;
    }

    public List<NameValue> getClient_source() {
        return client_source;
    }

    public void setClient_source(List<NameValue> client_source) {
        this.client_source = client_source;
    }

    public List<NameValue> getOwnership() {
        return ownership;
    }

    public void setOwnership(List<NameValue> ownership) {
        this.ownership = ownership;
    }

    public List<NameValue> getIndustry() {
        return industry;
    }

    public void setIndustry(List<NameValue> industry) {
        this.industry = industry;
    }

    public List<NameValue> getClient_type() {
        return client_type;
    }

    public void setClient_type(List<NameValue> client_type) {
        this.client_type = client_type;
    }

    public List<NameValue> getIdentity() {
        return identity;
    }

    public void setIdentity(List<NameValue> identity) {
        this.identity = identity;
    }

    public List<NameValue> getOrdered() {
        return ordered;
    }

    public void setOrdered(List<NameValue> ordered) {
        this.ordered = ordered;
    }

    public List<NameValue> getSale_type() {
        return sale_type;
    }

    public void setSale_type(List<NameValue> sale_type) {
        this.sale_type = sale_type;
    }

    public List<NameValue> getIs_visit() {
        return is_visit;
    }

    public void setIs_visit(List<NameValue> is_visit) {
        this.is_visit = is_visit;
    }
}
