// Stand-in for Sentry, for the tests and tries on this machine: it accepts the events that the Sentry
// client sends (envelopes or store requests, gzip-compressed or not) and prints each event, one JSON line.
const http = require('http');
const zlib = require('zlib');

const port = Number(process.argv[2] || 8190);

http.createServer((request, response) => {
  const chunks = [];
  request.on('data', chunk => chunks.push(chunk));
  request.on('end', () => {
    let body = Buffer.concat(chunks);
    if (request.headers['content-encoding'] === 'gzip') {
      body = zlib.gunzipSync(body);
    }
    const lines = body.toString('utf8').split('\n').filter(line => line.trim());
    if (request.url.endsWith('/store/')) {
      console.log('event ' + lines.join(''));
    } else if (request.url.endsWith('/envelope/')) {
      // An envelope: its header, then each item's header followed by its payload.
      for (let i = 1; i + 1 < lines.length; i += 2) {
        if (JSON.parse(lines[i]).type === 'event') {
          console.log('event ' + lines[i + 1]);
        }
      }
    }
    response.writeHead(200, { 'Content-Type': 'application/json' });
    response.end('{}');
  });
}).listen(port, 'localhost', () => console.log(`Sentry stand-in listening on http://localhost:${port}`));
