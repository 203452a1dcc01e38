// A user-API music source script for the stand-in server (imported from https://{host}/files/user_api.js):
// it declares the wy source and answers each play-URL request with the server's audio file of the song.
lx.on(lx.EVENT_NAMES.request, function (req) {
  if (req.action !== 'musicUrl') return Promise.reject(new Error('unsupported action: ' + req.action));
  return Promise.resolve('https://media.example/music/audio/' + req.info.musicInfo.songmid + '.wav');
});
lx.send(lx.EVENT_NAMES.inited, {
  sources: { wy: { name: 'Stand-in', type: 'music', actions: ['musicUrl'], qualitys: ['128k', '320k'] } }
});
