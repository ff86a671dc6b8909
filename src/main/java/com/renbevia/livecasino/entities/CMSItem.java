package com.renbevia.livecasino.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A content page as the CMS returns it: the page node, with its text and its child pages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CMSItem {
    private PageChildren page;

    public PageChildren getPage() {
        return page;
    }
}
