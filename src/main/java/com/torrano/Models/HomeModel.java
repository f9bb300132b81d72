/*
 * Plain holder pairing a GlobalInfo.PageType with a title and an image id.
 */
package com.torrano.Models;

import com.torrano.GlobalInfo;

public class HomeModel {
    public GlobalInfo.PageType type;
    public String Title;
    public int ImageID;
}
