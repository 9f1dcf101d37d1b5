// Stand-in for Firebase Authentication's AuthResult: the result of FirebaseAuth.signInAnonymously.
package com.google.firebase.auth;

public final class AuthResult {

    AuthResult() {
    }
}
