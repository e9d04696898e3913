#!/usr/bin/env bash
# Stand-in for the config server: serves stubs/config-server over HTTPS on 127.0.0.1:443 with a
# certificate for app-server.example, made once under target/tls beside the trust store that the
# test JVM is given (pom.xml).
set -euo pipefail
cd "$(dirname "$0")/.."
tls=target/tls
if [ ! -f $tls/trust.p12 ]; then
	mkdir -p $tls
	openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj /CN=app-server.example \
		-addext subjectAltName=DNS:app-server.example -keyout $tls/key.pem -out $tls/cert.pem 2>/dev/null
	keytool -importcert -noprompt -alias app-server -file $tls/cert.pem -keystore $tls/trust.p12 \
		-storetype PKCS12 -storepass changeit >/dev/null
fi
exec python3 -c '
import functools, http.server, ssl, sys
handler = functools.partial(http.server.SimpleHTTPRequestHandler, directory="stubs/config-server")
server = http.server.ThreadingHTTPServer(("127.0.0.1", 443), handler)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(sys.argv[1], sys.argv[2])
server.socket = context.wrap_socket(server.socket, server_side=True)
server.serve_forever()' $tls/cert.pem $tls/key.pem
