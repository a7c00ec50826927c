// Stand-in for the Facebook SDK's error of a failed login dialog (sign-in services are not
// rebuilt); the stand-in's dialog never fails.
package com.facebook.android;

public class DialogError extends Exception {
}
