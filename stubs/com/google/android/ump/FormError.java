// Stand-in for Google's User Messaging Platform (consent service, not served here): only the
// members this app calls. The info update succeeds; a consent form is available only under the EEA
// debug geography until consent is obtained; showing the form obtains consent.
package com.google.android.ump;

public class FormError {
}
