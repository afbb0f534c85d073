#!/bin/sh
# Stand-in backend support (see stubserver/StubServer.java): makes the stub's TLS material for every
# host the app calls. Usage: sh stubs/server/make-certs.sh <outdir> [loopback address, 127.0.0.1]
#   <outdir>/server.p12      key + self-signed cert (RSA, PKCS12, password changeit), SAN = localhost,
#                            127.0.0.1 and each host
#   <outdir>/truststore.p12  that cert, for -Djavax.net.ssl.trustStore (password changeit)
#   <outdir>/hosts           "<address> <host>" per host, for -Djdk.net.hosts.file
# Does nothing when <outdir>/server.p12 exists. Hosts: grep -rhoE 'https?://[a-zA-Z0-9.-]+' src/main/java
# | sort -u, plus the push image host; play.google.com and goo.gl appear only in share text and links.
set -e
hosts="api.shop.example api.shopservice.example api.store.example api.storefront.example
www.shop-api.example www.shop-backend.example www.shop-host.example www.shop-services.example
www.shop.example www.shopfront.example www.shopstore.example www.store-backend.example
www.store.example www.storefront.example www.storeserver.example firebasestorage.googleapis.com"
out=${1:?usage: sh make-certs.sh <outdir> [address]}
ip=${2:-127.0.0.1}
mkdir -p "$out"
: > "$out/hosts"
for h in $hosts; do
  echo "$ip $h" >> "$out/hosts"
done
[ -f "$out/server.p12" ] && exit 0
san="dns:localhost,ip:127.0.0.1"
for h in $hosts; do
  san="$san,dns:$h"
done
rm -f "$out/truststore.p12" "$out/server.cer" "$out/server.p12.tmp"
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=localhost, O=Stub shop backend" \
  -ext "SAN=$san" -storetype PKCS12 -keystore "$out/server.p12.tmp" -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore "$out/server.p12.tmp" -storetype PKCS12 -storepass changeit -file "$out/server.cer"
keytool -importcert -noprompt -alias stub -file "$out/server.cer" -storetype PKCS12 -keystore "$out/truststore.p12" -storepass changeit
rm -f "$out/server.cer"
mv "$out/server.p12.tmp" "$out/server.p12"
