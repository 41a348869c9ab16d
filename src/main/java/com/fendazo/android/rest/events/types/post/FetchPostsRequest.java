/*
 * Empty bus event asking for posts; it carries no user or filter.
 */
package com.fendazo.android.rest.events.types.post;

public class FetchPostsRequest {
}
