/*
 * Reuses the h and v keys of Dimensions unchanged and serves as the location type of ResourceLink.
 */
package com.app.model;

import java.io.Serializable;

public class Location2 extends Dimensions implements Serializable {
}
