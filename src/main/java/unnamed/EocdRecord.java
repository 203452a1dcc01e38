package unnamed;

/** The fields of a ZIP end-of-central-directory record that ApkSigningBlockReader checks. */
public final class EocdRecord {
   public final long offset;
   public final int diskNumber;
   public final int centralDirectoryDisk;
   public final int diskEntryCount;
   public final int totalEntryCount;
   public final long centralDirectorySize;
   public final long centralDirectoryOffset;

   public EocdRecord(long offset, int diskNumber, int centralDirectoryDisk, int diskEntryCount, int totalEntryCount, long centralDirectorySize, long centralDirectoryOffset) {
      this.offset = offset;
      this.diskNumber = diskNumber;
      this.centralDirectoryDisk = centralDirectoryDisk;
      this.diskEntryCount = diskEntryCount;
      this.totalEntryCount = totalEntryCount;
      this.centralDirectorySize = centralDirectorySize;
      this.centralDirectoryOffset = centralDirectoryOffset;
   }
}
