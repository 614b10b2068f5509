#!/bin/sh
# Builds verbs37.db from db/verbs37.sql and splits it into the 91 raw resources
# src/main/res/raw/verb_aa .. verb_dm that VerbDatabaseHelper.copyDatabaseFromRaw joins back
# together in that order. Needs sqlite3 and GNU split. Run from anywhere: sh db/build.sh
set -e
root=$(cd "$(dirname "$0")/.." && pwd)
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
sqlite3 "$tmp/verbs37.db" < "$root/db/verbs37.sql"
# A plain rollback-journal file (no WAL side files), compacted.
sqlite3 "$tmp/verbs37.db" "PRAGMA journal_mode=DELETE; VACUUM;" > /dev/null
raw="$root/src/main/res/raw"
mkdir -p "$raw"
rm -f "$raw"/verb_??
split -n 91 -a 2 "$tmp/verbs37.db" "$raw/verb_"
test "$(ls "$raw"/verb_?? | wc -l)" -eq 91
cat "$raw"/verb_?? | cmp - "$tmp/verbs37.db"
echo "verbs37.db: $(wc -c < "$tmp/verbs37.db") bytes in 91 parts under src/main/res/raw"
