// Stand-in for Firebase Authentication's FirebaseUser: a local anonymous user, made by FirebaseAuth.
package com.google.firebase.auth;

public final class FirebaseUser {

    FirebaseUser() {
    }
}
