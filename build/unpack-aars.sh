#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied into target/aar: its classes.jar and libs/*.jar
# go onto the class path (target/classes; androidx.test:monitor's into target/test-classes).
# Also makes the keystore of the stand-in web service's HTTPS certificate (trusted through the JVM settings).
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/test-classes $T/aar-x
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar-x/$n
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -o -q "$a" 'classes.jar' 'libs/*' -d "$d" 2>/dev/null || unzip -o -q "$a" 'classes.jar' -d "$d"
  out=$T/classes; [ "$n" = test-monitor ] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -o -q "$j" -x 'META-INF/*' -d "$out" 2>/dev/null || true
  done
  touch "$d/.done"
done
if [ ! -f $T/standin.jks ]; then
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext SAN=dns:localhost,ip:127.0.0.1 -keystore $T/standin.jks -storepass standin -keypass standin -storetype JKS >/dev/null 2>&1
fi
