// Stand-in for the Audience Network SDK's error type (ad service, not rebuilt).
package com.facebook.ads;

public class AdError {
}
