/*
 * Request body naming which data categories to delete, serialized by Gson under data_tags. The
 * factories build the two preset lists: one with contacts alone, the other with views, votes and
 * matches.
 */
package com.galvofen.mvvm.models.settings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeleteData {
    private static final String CONTACTS = "contacts";
    private static final String VIEWS = "views";
    private static final String VOTES = "votes";
    private static final String MATCHES = "matches";
    @SerializedName("data_tags")
    private ArrayList<String> dataTags;

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up in
     * this object.
     */
    public DeleteData(ArrayList<String> dataTags) {
        this.dataTags = dataTags;
    }

    public static DeleteData createDeleteMessagesAndChatsData() {
        ArrayList<String> dataTags = new ArrayList<>();
        dataTags.add(CONTACTS);
        return new DeleteData(dataTags);
    }

    public static DeleteData createDeleteAllActivitiesData() {
        ArrayList<String> dataTags = new ArrayList<>();
        dataTags.add(VIEWS);
        dataTags.add(VOTES);
        dataTags.add(MATCHES);
        return new DeleteData(dataTags);
    }

    public ArrayList<String> getDataTags() {
        return dataTags;
    }

    public void setDataTags(ArrayList<String> dataTags) {
        this.dataTags = dataTags;
    }

    @Override
    public String toString() {
        return "DeleteData{" +
                "dataTags=" + dataTags +
                '}';
    }
}
