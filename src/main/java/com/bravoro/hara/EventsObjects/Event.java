/*
 * Plain bean for one event: private fields behind getters and setters and a no-argument
 * constructor, so a mapper can create it and fill it by property name. The tests build one by hand
 * and write it to the "events" node, and Gson reads one back from an intent extra.
 */
package com.bravoro.hara.EventsObjects;

/**
 * One child of the "events" node. The database maps it through the setters, so "short" and
 * "long", which can't be field names, are properties too.
 */
public class Event {

    private String title, type, image, shortText, date, time, details, organization;
    private String volunteerName, volunteerEmail, volunteerTil;
    /**
     * official is a primitive long; a test writes 4102444800000L for an event that the map must
     * still show.
     */
    private long official;
    /**
     * Numeric properties missing from the data stay 0 or 0.0, since primitives can't hold null.
     */
    private double longValue, lang;

    /**
     * The database mapper needs this public no-argument constructor to create the object before
     * calling the setters.
     */
    public Event() {
    }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getShort() { return shortText; }
    public void setShort(String shortText) { this.shortText = shortText; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
    public String getOrganization() { return organization; }
    public void setOrganization(String organization) { this.organization = organization; }
    public String getVolunteerName() { return volunteerName; }
    public void setVolunteerName(String volunteerName) { this.volunteerName = volunteerName; }
    public String getVolunteerEmail() { return volunteerEmail; }
    public void setVolunteerEmail(String volunteerEmail) { this.volunteerEmail = volunteerEmail; }
    public String getVolunteerTil() { return volunteerTil; }
    public void setVolunteerTil(String volunteerTil) { this.volunteerTil = volunteerTil; }
    public long getOfficial() { return official; }
    public void setOfficial(long official) { this.official = official; }
    public double getLong() { return longValue; }
    public void setLong(double longValue) { this.longValue = longValue; }
    public double getLang() { return lang; }
    public void setLang(double lang) { this.lang = lang; }
}
