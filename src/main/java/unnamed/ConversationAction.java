package unnamed;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;
import dev.qki.browser.data.ChatGptConversationEntity;

public final class ConversationAction implements Function1 {
	
	public final int kind;
	
	public final ChatGptConversationEntity conversation;
	public final ChatGptDao owner;
	
	/**
	 * Kind 0 saves (updates) the conversation and returns cn4.a. Any other kind inserts it and
	 * returns the new row id. The argument must be a database connection.
	 */
	public ConversationAction(ChatGptDao repository, ChatGptConversationEntity conversation, int secondKind) {
		this.kind = secondKind;
		this.owner = repository;
		this.conversation = conversation;
	}
	
	@Override
	public final Object invoke(Object object) {
		SQLiteConnection database;
		switch (this.kind) {
			case 0: {
				database = (SQLiteConnection) object;
				ChatGptDao conversationRepository = this.owner;
				ChatGptConversationEntity conversation = this.conversation;
				conversationRepository.update(database, conversation);
				return cn4.a;
			}
			default: {
				database = (SQLiteConnection) object;
				ChatGptDao conversationRepository = this.owner;
				ChatGptConversationEntity conversation = this.conversation;
				return conversationRepository.insertAdapter.insertAndReturnId(database, conversation);
			}
		}
	}
}
