/*
 * A plain holder of an id and two names, which toString renders as Item [id=1, firstName=Ann,
 * lastName=Lee].
 */
package com.rentebex.extra;

public class Item {

    private int id;
    private String firstName;
    private String lastName;

    public Item(int id, String firstName, String lastName) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public String toString() {
        return "Item [id=" + id + ", firstName=" + firstName + ", lastName=" + lastName + "]";
    }
}
