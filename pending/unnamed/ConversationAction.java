package unnamed;

import kotlin.jvm.functions.Function1;
import dev.qki.browser.data.ChatGptConversationEntity;

public final class ConversationAction implements Function1 {
	
	public final int kind;
	
	public final ChatGptConversationEntity conversation;
	public final ConversationRepository owner;
	
	/**
	 * Kind 0 saves the conversation and returns cn4.a. Any other kind fetches through the reader
	 * and returns its result. The argument must be a Database.
	 */
	public ConversationAction(ConversationRepository repository, ChatGptConversationEntity conversation, int secondKind) {
		this.kind = secondKind;
		this.owner = repository;
		this.conversation = conversation;
	}
	
	@Override
	public final Object invoke(Object object) {
		Database database;
		switch (this.kind) {
			case 0: {
				database = (Database) object;
				ConversationRepository conversationRepository = this.owner;
				ChatGptConversationEntity conversation = this.conversation;
				conversationRepository.writer.save(database, conversation);
				return cn4.a;
			}
			default: {
				database = (Database) object;
				ConversationRepository conversationRepository = this.owner;
				ChatGptConversationEntity conversation = this.conversation;
				return conversationRepository.reader.fetch(database, conversation);
			}
		}
	}
}
