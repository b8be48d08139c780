/*
 * Mutable holder for one grid row: station data such as name, icon, url, description, frequency
 * and id, plus flags that tell ListAdapter which layout to draw. Each setter stores its value as
 * given and each getter returns it. A new object with no setters called has null strings and zero
 * ints, which ListAdapter draws as a station row.
 */
package com.zenreno.radioromania;

public class RadioObject {

    String Name;
    String Icon;
    String Category;
    String Url;
    String Description;
    String Frequency;
    int Id;
    /**
     * ListAdapter treats any value above 0 as a favourite and shows the favourite icon.
     */
    int Favorite;
    /**
     * 1 makes ListAdapter inflate the ad layout. The fragments set it on the placeholder they
     * insert at index 0.
     */
    int NativeAd;
    /**
     * 1 selects the category layout, but only when NativeAd is not 1.
     */
    int isCategory;
    boolean isFiltred;

    public void setId(int id){
        this.Id = id;
    }

    public void setName(String name){
        this.Name = name;
    }

    public void setIcon(String icon){
        this.Icon = icon;
    }

    public void setCategory(String category){
        this.Category = category;
    }

    public void setUrl(String url){
        this.Url = url;
    }

    public void setDescription(String description){
        this.Description = description;
    }

    public void setFrequency(String frequency){
        this.Frequency = frequency;
    }

    public void setFavorite(int favorite){
        this.Favorite = favorite;
    }
    public void setNativeAd(int nativeAd){
        this.NativeAd = nativeAd;
    }
    public void setIsCategory(int isCategory) { this.isCategory = isCategory; }
    public void setIsFiltred(boolean isFiltred) { this.isFiltred = isFiltred; }

    public int getId(){
        return this.Id;
    }

    public String getName(){
        return this.Name;
    }

    public String getIcon(){
        return this.Icon;
    }

    public String getCategory(){
        return this.Category;
    }

    public String getUrl(){
        return this.Url;
    }

    public String getDescription(){
        return this.Description;
    }

    public String getFrequency(){
        return this.Frequency;
    }

    public int getFavorite(){
        return this.Favorite;
    }
    public int getNativeAd(){
        return this.NativeAd;
    }
    public int getIsCategory(){
        return this.isCategory;
    }

    public boolean getIsFiltred(){
        return this.isFiltred;
    }

}
