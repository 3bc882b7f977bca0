#!/usr/bin/env bash
# The start command: starts the backend stand-in, then the app in Robolectric as Android starts it
# (the launcher intent, or the given link through the manifest's intent filters), prints the texts and
# controls on screen and saves a PNG of the window.
#   ./start.sh                                    launcher start
#   ./start.sh https://app.bela.example/coupons   a deep link
#   PNG=out.png ./start.sh                        where the PNG goes (default target/app-start.png)
set -euo pipefail
cd "$(dirname "$0")"
LINK="${1:-}"
PNG="${PNG:-target/app-start.png}"
mvn -B -q -Dkotlin.compiler.daemon=false test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapp.link="$LINK" -Dapp.png="$(realpath -m "$PNG")" -DtrimStackTrace=false \
  -Dsurefire.useFile=false 2>&1 | sed '/^\[Robolectric\] WARN/d'
