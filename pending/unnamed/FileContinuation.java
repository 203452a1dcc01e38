package unnamed;

import java.io.File;

public final class FileContinuation extends il0 {
	public File file;
	public Object result;
	public int state;

	public FileContinuation(fl0 continuation) {
		super(continuation);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		// Sets the high bit of the state so the resumed call knows it is continuing rather than
		// starting fresh.
		this.state |= Integer.MIN_VALUE;
		return FileIoGuard.runFileOperation(null, null, this);
	}
}
