package com.syrozo.service;

import org.robolectric.annotation.Config;

/** The vehicle's status event in English, where the app speaks through TextToSpeech itself. */
@Config(qualifiers = "en-rUS")
public class VehicleEventSpokenInEnglishTest extends VehicleEventSpokenTest {
}
