// Stand-in for the unserved Broccoli placeholder library (me.samlss:broccoli): the app only declares a field of this type.
package me.samlss.broccoli;

public class Broccoli {
}
