/*
 * Pairs a public name with an int icon, both set through the constructor.
 */
package com.obtenor.washington.dirty.sticker.models;

public class DataModel {

      public String name;
      public int icon;



    public DataModel( String name,int icon) {
        this.icon = icon;
        this.name = name;
    }


}
