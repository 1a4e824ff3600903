/* Stand-in for the KTPlay native libraries (libKTPlay, libKTAccountmanager, libKTFriendship,
 * libKTLeaderboard) that CrazyFingers2 loads: they export nothing that the Java side calls. */
int ktplay_stand_in;
