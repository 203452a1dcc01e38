package unnamed;

public abstract class BrowserSettings2 {
   public static final KDelegateProperty[] $$delegatedProperties;
   public static final DataStoreDelegate dataStore$delegate;

   static {
      // Backs the settingsDataStore property on Context with a Preferences DataStore stored under
      // the name "browser_settings".
      NoReceiverPropertyReference property = new NoReceiverPropertyReference(BrowserSettings2.class, "settingsDataStore", "getSettingsDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      Reflection.factory.getClass();
      $$delegatedProperties = new KDelegateProperty[]{property};
      dataStore$delegate = PreferencesDataStores.preferencesDataStore("browser_settings", null, null, 14);
   }
}
