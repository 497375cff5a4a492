/*
 * Callback that ConsentMessage invokes when the consent step ends and the app may continue.
 */
package com.ralnelor.fakecall.blackpink.kpop;

interface ConsentCallbackInterface {
    void onContinue();
}
