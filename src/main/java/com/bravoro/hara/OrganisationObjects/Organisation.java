package com.bravoro.hara.OrganisationObjects;

/**
 * One child of the "organisations" or "hospitals" node. Only hospitals have a phone.
 */
public class Organisation {

    private String name, location, image, phone;

    public Organisation() {
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLocation() { return location; }
    public void setLocation(String location) { this.location = location; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
}
