// Stand-in for the OIDC sign-in server, for the tests and tries on this machine. Not a rebuilt identity
// service: it serves its discovery document and its public key, and issues RS256-signed tokens for a user
// name at /token?user=<name> (valid for 300 s, or for &lifetime=<seconds>; a negative one is expired).
const http = require('http');
const crypto = require('crypto');

const port = Number(process.argv[2] || 8180);
const issuer = `http://localhost:${port}`;
const { publicKey, privateKey } = crypto.generateKeyPairSync('rsa', { modulusLength: 2048 });
const jwk = { ...publicKey.export({ format: 'jwk' }), kid: 'stand-in', use: 'sig', alg: 'RS256' };
const base64url = value => Buffer.from(JSON.stringify(value)).toString('base64url');

function token(user, lifetime) {
  const now = Math.floor(Date.now() / 1000);
  const signed = base64url({ alg: 'RS256', typ: 'JWT', kid: jwk.kid }) + '.' +
    base64url({ iss: issuer, sub: user, upn: user, preferred_username: user, iat: now, exp: now + lifetime });
  return signed + '.' + crypto.sign('sha256', Buffer.from(signed), privateKey).toString('base64url');
}

http.createServer((request, response) => {
  const url = new URL(request.url, issuer);
  const answer = (status, body) => {
    response.writeHead(status, { 'Content-Type': 'application/json' });
    response.end(JSON.stringify(body));
  };
  if (url.pathname === '/.well-known/openid-configuration') {
    answer(200, { issuer, jwks_uri: `${issuer}/jwks`, token_endpoint: `${issuer}/token` });
  } else if (url.pathname === '/jwks') {
    answer(200, { keys: [jwk] });
  } else if (url.pathname === '/token' && url.searchParams.get('user')) {
    const lifetime = Number(url.searchParams.get('lifetime') || 300);
    console.log(`token for ${url.searchParams.get('user')}, ${lifetime} s`);
    answer(200, { access_token: token(url.searchParams.get('user'), lifetime), token_type: 'Bearer', expires_in: lifetime });
  } else {
    answer(404, { error: 'not found' });
  }
}).listen(port, 'localhost', () => console.log(`OIDC stand-in listening on ${issuer}`));
