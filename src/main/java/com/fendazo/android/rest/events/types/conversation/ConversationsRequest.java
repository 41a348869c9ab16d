/*
 * Empty bus event that asks for conversations; it carries no filter or paging data.
 */
package com.fendazo.android.rest.events.types.conversation;

public class ConversationsRequest {
}
