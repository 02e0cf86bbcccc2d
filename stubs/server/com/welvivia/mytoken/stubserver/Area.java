package com.welvivia.mytoken.stubserver;

/**
 * Part of the stand-in for the app's backend: one area of the app's API (user, start, quotes...),
 * a small class that adds its paths to the route table. New areas are listed in StandInServer.
 */
public interface Area {
    void addTo(Routes routes);
}
