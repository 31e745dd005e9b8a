package com.api.hrm.bean;

/**
 * Stand-in for the host platform's form field description: holds what it is given.
 */
public class HrmFieldBean {

    public String fieldname;
    public String fieldlabel;
    public String fieldhtmltype;
    public String type;
    public boolean isFormField;
    public int viewAttr;
    public String fieldvalue;

    public void setFieldname(String fieldname) {
        this.fieldname = fieldname;
    }

    public void setFieldlabel(String fieldlabel) {
        this.fieldlabel = fieldlabel;
    }

    public void setFieldhtmltype(String fieldhtmltype) {
        this.fieldhtmltype = fieldhtmltype;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsFormField(boolean isFormField) {
        this.isFormField = isFormField;
    }

    public void setViewAttr(int viewAttr) {
        this.viewAttr = viewAttr;
    }

    public void setFieldvalue(String fieldvalue) {
        this.fieldvalue = fieldvalue;
    }
}
