// Stand-in for the VK SDK's access scopes.
package com.vk.api.sdk.p;

public enum f_2 {
    NOTIFY, FRIENDS, PHOTOS, AUDIO, VIDEO, STORIES, PAGES, STATUS, NOTES, MESSAGES, WALL, ADS, OFFLINE, DOCS,
    GROUPS, NOTIFICATIONS, STATS, EMAIL, MARKET
}
