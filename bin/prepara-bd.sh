#!/usr/bin/env bash
# Instala Firebird 3 (paquete de Debian) si falta, arranca el servidor, crea de nuevo la base de datos
# con src/main/resources/bd/jamcfd.sql y escribe su conexion en jamcfd.properties. Corre como root.
set -euo pipefail
cd "$(dirname "$0")/.."

if [ ! -x /usr/sbin/fbguard ] || ! command -v isql-fb >/dev/null; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q firebird3.0-server firebird3.0-utils
fi

if ! (exec 3<>/dev/tcp/localhost/3050) 2>/dev/null; then
  mkdir -p /run/firebird3.0
  chown firebird:firebird /run/firebird3.0
  runuser -u firebird -- /usr/sbin/fbguard -daemon -forever
  for i in $(seq 1 30); do
    (exec 3<>/dev/tcp/localhost/3050) 2>/dev/null && break
    sleep 1
  done
fi

ISC_PASSWORD=$(sed -n 's/^ISC_PASSWORD="\{0,1\}\([^"]*\)"\{0,1\}$/\1/p' /etc/firebird/3.0/SYSDBA.password)
BD=/var/lib/firebird/3.0/data/jamcfd.fdb

if [ -f "$BD" ]; then
  echo "drop database;" | isql-fb -q -user SYSDBA -password "$ISC_PASSWORD" "localhost:$BD"
fi
echo "create database 'localhost:$BD' default character set UTF8;" | isql-fb -q -user SYSDBA -password "$ISC_PASSWORD"
isql-fb -q -bail -user SYSDBA -password "$ISC_PASSWORD" -i src/main/resources/bd/jamcfd.sql "localhost:$BD"

cat > jamcfd.properties <<PROPS
jam.bd.url=jdbc:firebirdsql://localhost:3050/$BD
jam.bd.usuario=SYSDBA
jam.bd.clave=$ISC_PASSWORD
PROPS
echo "Base de datos lista: $BD"
