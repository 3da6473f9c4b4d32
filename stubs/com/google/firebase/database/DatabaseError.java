// Stand-in for Firebase's Realtime Database, which no registry here serves: a failed read, which
// the local copy never has.
package com.google.firebase.database;

public class DatabaseError {
}
